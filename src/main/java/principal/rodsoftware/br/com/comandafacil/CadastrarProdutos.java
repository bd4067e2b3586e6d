/*
 * An Android screen that creates a new product or edits an existing one, storing it through
 * ProdutosDAO. onCreate binds the form views and, when the launching intent carries extras,
 * switches MODO_EXIBICAO to edit mode, loads the product and its category, and fills the form. The
 * category picker dialog builds its list from CategoriaProdutoDAO, can add categories, and hands
 * the chosen one back through SetarCategoriaSelecionada, which stores it in
 * GLOBAL_MODELO_CATEG_PROD. Saving runs ValidarPreenchimento first, then inserts or updates
 * depending on MODO_EXIBICAO. The Sim/Nao radios decide whether a separate cost value is typed or
 * copied from the sale value.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import principal.rodsoftware.Adapter.CategoriasProd_Adapter;
import principal.rodsoftware.DAO.CategoriaProdutoDAO;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.Listener.CategCadProdListener;
import principal.rodsoftware.Modelo.CategoriaProduto;
import principal.rodsoftware.Modelo.Produtos;

/**
 * Holds the form state across dialogs: the mode flag, the product id being edited, the chosen
 * category and the list view of the open category dialog.
 */
public class CadastrarProdutos extends AppCompatActivity {


    // VIEWS
    LinearLayout layoutProdutos_Cancelar, layoutProdutos_Salvar;
    EditText campoProdutos_Produto, campoProdutos_Valor, campoProdutos_Descricao, campoCadProdutos_ValorCusto;
    TextView campoProdutos_Categoria;
    RadioButton radioCadProdutos_Sim, radioCadProdutos_Nao;

    // VARIAVEIS GLOBAIS
    String             MODO_EXIBICAO = "NOVO";
    /**
     * Product id received from the intent as text; only read when saving in edit mode, where it is
     * converted with Long.valueOf.
     */
    String             GLOBAL_ID_PRODUTO;
    /**
     * Category chosen in the picker or loaded for an edited product; null means none is chosen,
     * which ValidarPreenchimento rejects.
     */
    CategoriaProduto   GLOBAL_MODELO_CATEG_PROD;
    ImageView          imgProdutos_Categoria;
    /**
     * Reassigned each time the category dialog opens, so list refreshes and getListaCategoria
     * always target the most recently opened dialog; null before the first opening.
     */
    ListView           GLOBAL_LISTVIEW_CATEGORIA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_produtos);

        campoProdutos_Produto        = findViewById(R.id.campoProdutos_Produto);
        campoProdutos_Valor          = findViewById(R.id.campoProdutos_Valor);
        campoProdutos_Descricao      = findViewById(R.id.campoProdutos_Descricao);
        campoCadProdutos_ValorCusto  = findViewById(R.id.campoCadProdutos_ValorCusto);
        campoProdutos_Categoria      = findViewById(R.id.campoProdutos_Categoria);
        imgProdutos_Categoria        = findViewById(R.id.imgProdutos_Categoria);
        radioCadProdutos_Sim         = findViewById(R.id.radioCadProdutos_Sim);
        radioCadProdutos_Nao         = findViewById(R.id.radioCadProdutos_Nao);
        layoutProdutos_Salvar        = findViewById(R.id.layoutProdutos_Salvar);
        layoutProdutos_Cancelar      = findViewById(R.id.layoutProdutos_Cancelar);


        // Any non-null extras bundle puts the screen in edit mode, and the id is read from the
        // "IDProduto" key.
        Bundle extras   = getIntent().getExtras();
        if (extras != null){
            GLOBAL_ID_PRODUTO = extras.getString("IDProduto");
            MODO_EXIBICAO     = "EDITAR";
            // Keeps the soft keyboard hidden on entry when editing, since the form is already
            // filled.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Produtos modelo = new Produtos();
            modelo = new ProdutosDAO(getApplicationContext()).DadosProduto(GLOBAL_ID_PRODUTO);
            CategoriaProdutoDAO categoriaProdutoDAO = new CategoriaProdutoDAO(getApplicationContext());
            CategoriaProduto categoriaProduto = new CategoriaProduto();
            // The category must be loaded before MostarDados, because MostarDados reads its name
            // from GLOBAL_MODELO_CATEG_PROD.
            GLOBAL_MODELO_CATEG_PROD = categoriaProdutoDAO.DadosCategoria(modelo.getID_Categoria().toString());
            MostarDados(modelo);
        }



        layoutProdutos_Cancelar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation instead of closing at once; only the Sim choice in
                        // that dialog finishes the activity.
                        show_MensagemSimNao_Sair("Deseja cancelar o cadastro?",
                                "Você realmente deseja cancelar o cadastro deste novo produto?");
                    }
                }
        );
        layoutProdutos_Salvar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Validation, saving and the follow-up dialog or finish all happen inside
                       // CadastrarProduto.
                       CadastrarProduto();
                    }
                }
        );

        // Both radios call the same method, which reads the checked state rather than relying on
        // which radio was clicked.
        radioCadProdutos_Sim.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ValidarLucratividade();
                    }
                }
        );

        radioCadProdutos_Nao.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ValidarLucratividade();
                    }
                }
        );

        imgProdutos_Categoria.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show_Selecionar_Categoria();
                    }
                }
        );

    }


    // EXIBE MENSAGEM PARA SELECIONAR UMA CATEGORIA DE PRODUO
    private void show_Selecionar_Categoria(){
        // Builds a borderless dialog where the user can search categories, add a new one or pick
        // one from the list.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_select_categ_prod);
        dialog.setCancelable(true);

        final EditText campoSelectCateg_Add = dialog.findViewById(R.id.campoSelectCateg_Add);
        final EditText campoSelectCateg_Pes = dialog.findViewById(R.id.campoSelectCateg_Pes);
        ImageView      imgAdd               = dialog.findViewById(R.id.imgSelectCateg_Add);
        ImageView      imgPes               = dialog.findViewById(R.id.imgSelectCateg_Pes);
        GLOBAL_LISTVIEW_CATEGORIA = dialog.findViewById(R.id.listSelectCateg_Lista);
        // Fills the list as soon as the dialog opens, using the search field text in upper case.
        MontarListView_Categ_Prod(campoSelectCateg_Pes.getText().toString().toUpperCase(), dialog);
        imgAdd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoriaProduto categoriaProduto = new CategoriaProduto();
                        // A blank name is rejected before any database access.
                        if (campoSelectCateg_Add.getText().toString().equals("")){
                            Toast.makeText(getApplicationContext(), "Preencha o nome da categoria!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Names are stored in upper case, matching the upper-cased search text
                        // used for listing.
                        categoriaProduto.setCategoria(campoSelectCateg_Add.getText().toString().toUpperCase());
                        CadastrarCategoria(categoriaProduto);
                        // Rebuilds the list with the current search filter so a newly added
                        // category can appear without reopening the dialog.
                        MontarListView_Categ_Prod(campoSelectCateg_Pes.getText().toString().toUpperCase(), dialog);
                        campoSelectCateg_Add.setText("");
                        campoSelectCateg_Add.requestFocus();
                    }
                }
        );

        imgPes.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The search is rerun only when the icon is tapped, not while typing.
                        MontarListView_Categ_Prod(campoSelectCateg_Pes.getText().toString().toUpperCase(), dialog);

                    }
                }
        );


        dialog.show();

    }


    // MONTA A LISTVIEW COM AS CATEGORIAS DESEJADAS
    public void MontarListView_Categ_Prod(String Pesquisa, Dialog dialog){
        // Leaves the list view untouched when there are no categories, so an empty table shows
        // only a toast.
        ArrayList<CategoriaProduto> categoriaProduto = new ArrayList<>();
        CategoriaProdutoDAO categoriaProdutoDAO = new CategoriaProdutoDAO(getApplicationContext());

        // VERIFICA A QUANTIDADE DE ITENS CADASTRADO
        int quantidadeCategoria = categoriaProdutoDAO.Quantidade_Categoria();

        // After the first category is added through the dialog the count becomes positive and the
        // next call fills the list.
        if (quantidadeCategoria <= 0){
            Toast.makeText(getApplicationContext(), "Sem categorias cadastradas!\nFaça o cadastro de novas categorias.",
                    Toast.LENGTH_LONG).show();
        }else {

            categoriaProduto = categoriaProdutoDAO.Lista_Categorias_Por_Nome(Pesquisa);
            CategoriasProd_Adapter categoriasProdAdapter = new CategoriasProd_Adapter(this, categoriaProduto);
            GLOBAL_LISTVIEW_CATEGORIA.setAdapter(categoriasProdAdapter);
            // The item listener receives this activity and the dialog so a tapped category can be
            // passed to SetarCategoriaSelecionada and the dialog closed.
            GLOBAL_LISTVIEW_CATEGORIA.setOnItemClickListener(
                    new CategCadProdListener(this, dialog)
            );
        }
    }

    // SETA A CATEGORIA SELECIONADA PARA O PRODUTO
    public void SetarCategoriaSelecionada (CategoriaProduto categoriaProduto, Dialog dialog){
        // Stores the whole category model, because CadastrarProduto needs both its id and its
        // name; closing the dialog ends the selection.
        campoProdutos_Categoria.setText(categoriaProduto.getCategoria());
        GLOBAL_MODELO_CATEG_PROD = categoriaProduto;
        dialog.dismiss();
    }

    /**
     * Exposes the list view of the current category dialog; it is null until the dialog has been
     * opened once.
     */
    public ListView getListaCategoria(){
        return this.GLOBAL_LISTVIEW_CATEGORIA;
    }

    // CADASTRA UMA NOVA CATEGORIA DE PRODUTOS
    private void CadastrarCategoria(CategoriaProduto categoriaProduto){
        // Checks for an existing category with the same name first; any match shows a toast and
        // nothing is inserted.
        CategoriaProdutoDAO categoriaProdutoDAO = new CategoriaProdutoDAO(getApplicationContext());
        ArrayList<CategoriaProduto> categoriaProduto1 = new ArrayList<>();
        categoriaProduto1 = categoriaProdutoDAO.Verificar_Duplicidade_Por_Nome(categoriaProduto.getCategoria());

        if (categoriaProduto1.size() > 0){
            Toast.makeText(getApplicationContext(), "Esta categoria já existe!\n" + categoriaProduto.getCategoria(),
                    Toast.LENGTH_LONG).show();
        }else {
            categoriaProdutoDAO.CadastrarCategoria(categoriaProduto);
            Toast.makeText(getApplicationContext(), "Categoria cadastrada com sucesso!\n" + categoriaProduto.getCategoria(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With Sim the cost is typed separately; with Nao the cost is forced to equal the sale value
     * and the field is locked, e.g. sale 10.50 gives cost 10.50.
     */
    public void ValidarLucratividade(){
        if (radioCadProdutos_Sim.isChecked()){
            campoCadProdutos_ValorCusto.setEnabled(true);
        }
        if (radioCadProdutos_Nao.isChecked()){
            campoCadProdutos_ValorCusto.setText(campoProdutos_Valor.getText().toString());
            campoCadProdutos_ValorCusto.setEnabled(false);
        }
    }



    // CADASTRA OU SALVA AS EDIÇÕES DO PRODUTO
    public void CadastrarProduto(){
        // Nothing is built or saved unless every validation check passes.
        if (ValidarPreenchimento()){
            Produtos modelo = new Produtos();
            ProdutosDAO DAO = new ProdutosDAO(getApplicationContext());

            // ValidarPreenchimento has already checked that the sale value parses, and with Nao
            // checked it has copied that value into the cost field.
            modelo.setValor       (Double.valueOf(campoProdutos_Valor.getText().toString()));
            modelo.setValor_Custo (Double.valueOf(campoCadProdutos_ValorCusto.getText().toString()));
            modelo.setDescricao   (campoProdutos_Descricao.getText().toString());
            modelo.setProduto     (campoProdutos_Produto.getText().toString());
            // Reads the id and name of the chosen category; validation has ensured it is not null
            // here.
            modelo.setID_Categoria(GLOBAL_MODELO_CATEG_PROD.getID());
            modelo.setCategoria   (GLOBAL_MODELO_CATEG_PROD.getCategoria());



            // Only one branch runs per save because MODO_EXIBICAO is not changed between the two
            // checks.
            if (MODO_EXIBICAO.equals("NOVO")){ // CADASTRANDO UM NOVO PRODUTO
                DAO.CadastrarProduto(modelo);
                // A new product keeps the screen open and asks whether to register another one.
                show_MensagemSimNao_Novo_Produto("Salvo com sucesso!", "Deseja cadastrar um novo produto?");
            }

            if (MODO_EXIBICAO.equals("EDITAR")){ // EDITAR DADOS DO PRODUTO
                // In edit mode the record is updated under the id received from the intent, then
                // the screen closes.
                modelo.setID(Long.valueOf(GLOBAL_ID_PRODUTO));
                DAO.EditarProduto(modelo);
                Toast.makeText(getApplicationContext(), "Editado com sucesso!", Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }



    // MENSAGEM SIM OU NO - NA SUA CHAMADA, DEVE-SE PASSAR O TITULO E A DESCRICAO DA MENSAGEM
    private void show_MensagemSimNao_Sair(String Titulo, String Descricao) {
        // The dialog cannot be dismissed with back or an outside tap, so the user must choose Sim
        // or Nao.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout Nao = dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout Sim = dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView apTitulo = dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView apDescricao = dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //--- SETAR AS INFORMACOES ------
        apTitulo.setText(Titulo);
        apDescricao.setText(Descricao);
        //------ LISTENERS --------------
        Nao.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nao only closes the dialog and keeps the form as it is.
                        dialog.dismiss();
                    }
                }
        );

        Sim.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sim closes the dialog before finishing, so the activity is not left
                        // holding an open dialog.
                        dialog.dismiss();
                        finish();
                    }
                }
        );
        //------ FIM LISTENERS ------------
        dialog.show();
    }


    /**
     * Shown after a successful insert: Nao closes the screen, Sim clears the form for another
     * product.
     */
    private void show_MensagemSimNao_Novo_Produto(String Titulo, String Descricao) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_sim_nao);
        dialog.setCancelable(false);

        LinearLayout Nao = dialog.findViewById(R.id.layoutcustomMsgSimNao_Nao);
        LinearLayout Sim = dialog.findViewById(R.id.layoutcustomMsgSimNao_Sim);
        TextView apTitulo = dialog.findViewById(R.id.customMsgSimNao_Titulo);
        TextView apDescricao = dialog.findViewById(R.id.customMsgSimNao_Descricao);
        //--- SETAR AS INFORMACOES ------
        apTitulo.setText(Titulo);
        apDescricao.setText(Descricao);
        //------ LISTENERS --------------
        Nao.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Finishing here returns from the screen with the product already saved.
                        finish();
                    }
                }
        );

        Sim.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LimparCampos also clears the chosen category, so the next product must
                        // pick one again.
                        LimparCampos();
                        campoProdutos_Produto.requestFocus();
                        // Keeps insert mode so the next save creates a new record instead of
                        // updating one.
                        MODO_EXIBICAO = "NOVO";
                        dialog.dismiss();
                    }
                }
        );
        //------ FIM LISTENERS ------------
        dialog.show();
    }

    // INSERI OS DADOS DO PRODUTO NOS EDITS CORRESPONDENTES
    public void MostarDados(Produtos modelo){
        // Each getter result is converted with toString before being placed in its field.
        campoProdutos_Produto       .setText(modelo.getProduto().toString());
        campoProdutos_Valor         .setText(modelo.getValor().toString());
        campoProdutos_Descricao     .setText(modelo.getDescricao().toString());
        campoCadProdutos_ValorCusto .setText(modelo.getValor_Custo().toString());
        campoProdutos_Categoria     .setText(GLOBAL_MODELO_CATEG_PROD.getCategoria());
        
        // A cost equal to the sale value is shown as Nao, e.g. 10.0 and 10.0, while 6.0 against
        // 10.0 is shown as Sim.
        if (modelo.getValor_Custo().equals(modelo.getValor())){
            radioCadProdutos_Nao.setChecked(true);
            // setChecked does not fire the radio OnClickListener, so the cost field state is
            // applied by calling ValidarLucratividade directly.
            ValidarLucratividade();
        }else {
            radioCadProdutos_Sim.setChecked(true);
            ValidarLucratividade();
        }
    }

    // LIMPA TODOS OS CAMPOS DA TELA (APOS O CADASTRO)
    public void LimparCampos(){
        // The radio selection and the enabled state of the cost field are not changed here, so
        // they carry over to the next product.
        campoProdutos_Produto      .setText("");
        campoProdutos_Valor        .setText("");
        campoProdutos_Descricao    .setText("");
        campoProdutos_Categoria    .setText("Selecione uma categoria");
        campoCadProdutos_ValorCusto .setText("");

        // Clearing the model makes ValidarPreenchimento demand a category again, matching the
        // reset label text.
        GLOBAL_MODELO_CATEG_PROD = null;
    }


    //  VALIDAR PREENCHIMENTO
    public Boolean ValidarPreenchimento (){
        // Checks run in order and stop at the first failure, each showing one toast: name,
        // category, sale value filled, sale value numeric, then the cost rules when Sim is
        // checked.
        Boolean validar = false;

        if (campoProdutos_Produto.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(), "Preencha o nome do produto!", Toast.LENGTH_LONG).show();
        }else {
            if (GLOBAL_MODELO_CATEG_PROD == null){
                Toast.makeText(getApplicationContext(), "Escolha a categoria do produto!", Toast.LENGTH_LONG).show();
            }else {
                if (campoProdutos_Valor.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Preencha o valor do produto!", Toast.LENGTH_LONG).show();
                }else {
                    if (isNumero(campoProdutos_Valor.getText().toString()) == false){
                        Toast.makeText(getApplicationContext(), "Valor de venda inválido!", Toast.LENGTH_LONG).show();
                    }else {
                        // With Sim the cost must be filled, numeric and strictly below the sale
                        // value, e.g. sale 10 rejects cost 12 and cost 10 but accepts 7.5.
                        if (radioCadProdutos_Sim.isChecked()){
                            if (campoCadProdutos_ValorCusto.getText().toString().equals("")){
                                Toast.makeText(getApplicationContext(), "Preencha o campo Valor de Custo!", Toast.LENGTH_LONG).show();
                                return validar;
                            }else {
                                if (isNumero(campoCadProdutos_ValorCusto.getText().toString()) == false){
                                    Toast.makeText(getApplicationContext(), "O valor informado para o campo Valor de Custo é INVÁLIDO", Toast.LENGTH_LONG).show();
                                    return validar;
                                }else { // VALOR CUSTO NUMERO VALIDO
                                    Double ValorCusto = Double.parseDouble(campoCadProdutos_ValorCusto.getText().toString());
                                    Double ValorVenda = Double.parseDouble(campoProdutos_Valor.getText().toString());
                                    if (ValorCusto > ValorVenda){
                                        Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser MAIOR que o Valor de Venda!",
                                                Toast.LENGTH_LONG).show();
                                        return validar;
                                    }else {
                                        if (ValorCusto.equals(ValorVenda)){
                                            Toast.makeText(getApplicationContext(), "O Valor de Custo não pode ser IGUAL ao Valor de Venda!",
                                                    Toast.LENGTH_LONG).show();
                                            return validar;
                                        }
                                    }
                                }
                            }
                        }
                        // Side effect of validating: with Nao the cost field is overwritten with
                        // the sale value, so CadastrarProduto stores equal values.
                        if (radioCadProdutos_Nao.isChecked()){
                            campoCadProdutos_ValorCusto.setText(campoProdutos_Valor.getText().toString());
                        }
                        // Reached only when every check for the checked radio has passed.
                        validar = true;
                    }
                }
            }
        }

        return validar;
    }


    //VERIFICA SE A STRING INFORMADA É NÚMERO DECIMAL
    public boolean isNumero(String str) {
        // Uses Double.parseDouble as the test, so "10.50" and " 3 " count as numbers while "10,50"
        // does not.
        boolean retorno = false;
        try {
            Double.parseDouble(str);
            retorno = true;
        } catch (Exception e) {
            retorno = false;
        }
        return retorno;
    }
}
