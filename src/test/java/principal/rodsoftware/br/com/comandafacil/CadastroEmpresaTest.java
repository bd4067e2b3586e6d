/*
 * Tests the company registration screen, reached either through the Empresa block of the menu or
 * through the button on the welcome dialog that the menu shows when it starts. Tests save through
 * the form and read the single company record back through EmpresaDAO. The seeded record's name is
 * "SUA EMPRESA", so comparing with it shows whether a save happened.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.abrirMenu;
import static principal.rodsoftware.br.com.comandafacil.Telas.digitar;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.seguir;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;

import android.app.Dialog;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import principal.rodsoftware.DAO.EmpresaDAO;
import principal.rodsoftware.Modelo.Empresa;

/** Cadastro da empresa: pelo bloco Empresa do menu e pelo botão do diálogo de boas-vindas. */
@RunWith(RobolectricTestRunner.class)
public class CadastroEmpresaTest {

    @Test
    public void empresaPeloMenuSalvaTodosOsCampos() {
        CadastrarEmpresa tela = abrirCadastro();
        // The form opens with the stored record, whose name is "SUA EMPRESA" in the seeded
        // database.
        assertEquals("SUA EMPRESA", texto(tela, R.id.campoCadEmp_Nome));

        digitar(tela, R.id.campoCadEmp_Nome, "Açaí da Praia");
        digitar(tela, R.id.campoCadEmp_End, "Rua do Sol, 10");
        digitar(tela, R.id.campoCadEmp_Tel, "(11) 9 1234-5678");
        digitar(tela, R.id.campoCadEmp_Email, "contato@acai.com");
        digitar(tela, R.id.campoCadEmp_Frase, "Volte sempre!");
        tocar(tela, R.id.layoutCadEmp_Salvar);

        assertEquals("Editado com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(tela.isFinishing());
        Empresa salva = new EmpresaDAO(tela).DadosEmpresa();
        // Only the name is changed to uppercase; address, phone, e-mail and phrase are stored
        // exactly as typed.
        assertEquals("AÇAÍ DA PRAIA", salva.getNome());
        assertEquals("Rua do Sol, 10", salva.getEndereco());
        assertEquals("(11) 9 1234-5678", salva.getTelefone());
        assertEquals("contato@acai.com", salva.getEmail());
        assertEquals("Volte sempre!", salva.getFrase());
    }

    @Test
    public void bemVindoLevaAoCadastroENaoVoltaDepoisDoNome() {
        // Setting up the menu with the default company shows the welcome dialog, and its button
        // closes the dialog and opens the company form.
        Robolectric.setupActivity(MenuPrincipal.class);
        Dialog bemVindo = dialogo();
        tocar(bemVindo, R.id.layoutBemVindo_CadEmpresa);
        assertFalse(bemVindo.isShowing());
        CadastrarEmpresa tela = seguir(CadastrarEmpresa.class);

        digitar(tela, R.id.campoCadEmp_Nome, "Pizzaria Central");
        tocar(tela, R.id.layoutCadEmp_Salvar);
        assertTrue(tela.isFinishing());

        // Clears the record of earlier dialogs so the check below only sees what the second menu
        // shows.
        ShadowDialog.reset();
        Robolectric.setupActivity(MenuPrincipal.class);
        // After a name has been saved, a freshly set-up menu shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void campoObrigatorioVazioNaoSalva() {
        CadastrarEmpresa tela = abrirCadastro();
        // The name is valid but the phone is cleared, so saving must stop at the phone check.
        digitar(tela, R.id.campoCadEmp_Nome, "Outra");
        digitar(tela, R.id.campoCadEmp_Tel, "");
        tocar(tela, R.id.layoutCadEmp_Salvar);

        assertEquals("Informe o telefone da empresa!", ShadowToast.getTextOfLatestToast());
        assertFalse(tela.isFinishing());
        // The record still has the seeded name, which shows nothing was written.
        assertEquals("SUA EMPRESA", new EmpresaDAO(tela).DadosEmpresa().getNome());
    }

    private static CadastrarEmpresa abrirCadastro() {
        tocar(abrirMenu(), R.id.layoutMenu_Empresa);
        return seguir(CadastrarEmpresa.class);
    }
}
