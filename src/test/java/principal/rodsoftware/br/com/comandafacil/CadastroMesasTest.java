/*
 * Tests the restaurant-table screens: creating a table, finding it with the search, editing and
 * deleting it, and refusing to delete a table marked as occupied. Each test reaches the list
 * through the pesquisar helper, which opens Listar, searches and taps the only result, so the
 * options dialog is already open on return. Both tests check a table count of 30 at the end, so
 * the seeded data has 30 tables.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.abrirMenu;
import static principal.rodsoftware.br.com.comandafacil.Telas.digitar;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.seguir;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocarLinha;

import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Mesas;

/** Mesas: Mesas do menu › Novo e Listar (pesquisar, editar, deletar). */
@RunWith(RobolectricTestRunner.class)
public class CadastroMesasTest {

    @Test
    public void novaMesaPesquisaEditaEDeleta() {
        tocar(abrirMenu(), R.id.layoutMenu_Mesas);
        OpcoesMesas opcoes = seguir(OpcoesMesas.class);
        tocar(opcoes, R.id.layoutOpMesa_Novo);
        CadastrarMesas cadastro = seguir(CadastrarMesas.class);
        digitar(cadastro, R.id.campoCadMesa_NomeMesa, "Varanda");
        // Name and number together identify the table in the list, shown as "VARANDA / 31".
        digitar(cadastro, R.id.campoCadMesa_NumMesa, "31");
        tocar(cadastro, R.id.layoutCadMesa_Salvar);
        assertEquals("Salvo com sucesso!", texto(dialogo(), R.id.customMsgSimNao_Titulo));
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Nao);
        assertTrue(cadastro.isFinishing());

        // The helper returns with the options dialog of the found row already open.
        ListarMesas lista = pesquisar(opcoes, "varanda");
        assertEquals("VARANDA / 31", texto(dialogo(), R.id.campoOpMesa_Mesa));
        tocar(dialogo(), R.id.layoutOpMesa_Editar);
        CadastrarMesas edicao = seguir(CadastrarMesas.class);
        assertEquals("31", texto(edicao, R.id.campoCadMesa_NumMesa));
        digitar(edicao, R.id.campoCadMesa_NomeMesa, "Varanda Sul");
        tocar(edicao, R.id.layoutCadMesa_Salvar);
        assertEquals("Editado com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(edicao.isFinishing());

        // Searching again reloads the list, so row 0 holds the renamed table as a Mesas object.
        tocar(lista, R.id.imgPesMesa_Pesquisar);
        ListView linhas = lista.findViewById(R.id.listPesMesa_Lista);
        assertEquals("VARANDA SUL", ((Mesas) linhas.getItemAtPosition(0)).getNome_Mesa());
        tocarLinha(linhas, 0);
        tocar(dialogo(), R.id.layoutOpMesa_Deletar);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        assertEquals("A mesa foi excluída!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, linhas.getCount());
        // The count is back to the 30 seeded tables after one create and one delete.
        assertEquals(30, new MesasDAO(lista).Quantidade_Mesas());
    }

    @Test
    public void mesaOcupadaNaoPodeSerDeletada() {
        MenuPrincipal menu = abrirMenu();
        MesasDAO mesasDAO = new MesasDAO(menu);
        // Table "1" is marked "OCUPADO" directly through the DAO before any screen opens, so the
        // list screen sees it already occupied.
        Mesas mesa = mesasDAO.DadosMesa("1");
        mesa.setStatus("OCUPADO");
        mesasDAO.EditarMesa(mesa);
        tocar(menu, R.id.layoutMenu_Mesas);

        pesquisar(seguir(OpcoesMesas.class), "Mesa 01");
        tocar(dialogo(), R.id.layoutOpMesa_Deletar);

        // Deleting an occupied table shows a warning instead of the confirmation, and the count
        // stays at the seeded 30.
        assertEquals("Você não pode excluir uma mesa que possui movimentações, primeiramente você precisa finalizar o atendimento",
                texto(dialogo(), R.id.campoMsgAviso_Msg));
        assertEquals(30, mesasDAO.Quantidade_Mesas());
    }

    /** Abre Listar, pesquisa o texto e toca na primeira linha encontrada. */
    private static ListarMesas pesquisar(OpcoesMesas opcoes, String texto) {
        tocar(opcoes, R.id.layoutOpMesa_Listar);
        ListarMesas lista = seguir(ListarMesas.class);
        digitar(lista, R.id.campoPesMesa_Pesquisar, texto);
        tocar(lista, R.id.imgPesMesa_Pesquisar);
        ListView linhas = lista.findViewById(R.id.listPesMesa_Lista);
        assertEquals(1, linhas.getCount());
        tocarLinha(linhas, 0);
        return lista;
    }
}
